// Stands in for YYEVA's EvaAnimConfig: the parsed configuration of one animation, handed to touch plugins.
package com.yy.yyeva;

public class EvaAnimConfig {
}
