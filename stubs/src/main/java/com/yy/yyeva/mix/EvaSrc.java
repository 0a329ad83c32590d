// Stands in for YYEVA's EvaSrc: one source (image or text) an animation mixes in; its kinds as enums.
package com.yy.yyeva.mix;

public class EvaSrc {
    public enum SrcType { UNKNOWN, IMG, TXT }

    public enum LoadType { UNKNOWN, NET, LOCAL }

    public enum FitType { FIT_XY, CENTER_FULL }

    public String srcId = "";
    public SrcType srcType = SrcType.UNKNOWN;
    public LoadType loadType = LoadType.UNKNOWN;
    public FitType fitType = FitType.FIT_XY;
    public String srcTag = "";
    public int w;
    public int h;
}
