package com.norroria.view.fragments.result;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a result, given by the Bundle keys Type and RelationId. */
public class FragmentProfileResult extends FragmentShowArguments {

    public FragmentProfileResult() {
        super("Result");
    }
}
