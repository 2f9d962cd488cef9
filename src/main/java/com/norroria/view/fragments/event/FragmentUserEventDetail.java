package com.norroria.view.fragments.event;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: an event, given by the Bundle keys Type and RelationId (the event id). */
public class FragmentUserEventDetail extends FragmentShowArguments {

    public FragmentUserEventDetail() {
        super("Event");
    }
}
