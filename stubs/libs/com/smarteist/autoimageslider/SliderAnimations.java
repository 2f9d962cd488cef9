// Stand-in for autoimageslider (com.smarteist): the page transformation names; the stand-in swaps pages plainly.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
