// Stand-in for the auto image slider library (not served here): the page transforms asked for.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
