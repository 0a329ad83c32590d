// Stands in for YYEVA's EvaResource: a source as handed to the app's fetch callbacks.
package com.yy.yyeva.mix;

import android.graphics.Bitmap;

public class EvaResource {
    public String id = "";
    public EvaSrc.SrcType type = EvaSrc.SrcType.UNKNOWN;
    public EvaSrc.LoadType loadType = EvaSrc.LoadType.UNKNOWN;
    public String tag = "";
    public Bitmap bitmap;

    public EvaResource() {}

    public EvaResource(EvaSrc src) {
        id = src.srcId;
        type = src.srcType;
        loadType = src.loadType;
        tag = src.srcTag;
    }
}
