package com.norroria.view.fragments.octostore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: the store screen, shown by its title. */
public class OctoStoreFragment extends FragmentShowArguments {

    public OctoStoreFragment() {
        super("Store");
    }
}
