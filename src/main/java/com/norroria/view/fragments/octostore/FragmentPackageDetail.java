/*
 * Package screen that lists the package id it was given.
 */
package com.norroria.view.fragments.octostore;

import com.norroria.view.fragments.FragmentShowArguments;

/** Target: a store package. */
public class FragmentPackageDetail extends FragmentShowArguments {

    public FragmentPackageDetail() {
        super("Package");
    }

    /**
     * The id is stored as text under packageId.
     */
    public void setArguments(int packageId) {
        putArguments("packageId", packageId);
    }
}
