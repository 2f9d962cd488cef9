// Stand-in for autoimageslider (com.smarteist): the indicator animation names; the stand-in's dots do not animate.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
