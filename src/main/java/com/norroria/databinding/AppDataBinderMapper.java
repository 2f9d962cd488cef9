/*
 * Resolves a layout id to a binding class by reflection when the layout is inflated, searching
 * only this mapper's own package, so every binding must live there and be named after its layout.
 */
package com.norroria.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Finds the hand-written binding of a layout by its name (fragment_explore -> FragmentExploreBinding)
 * and builds it on the inflated view, as the generated mapper would.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        StringBuilder name = new StringBuilder(getClass().getPackage().getName()).append('.');
        // A layout name with two underscores in a row yields an empty part, and charAt(0) then
        // throws StringIndexOutOfBoundsException.
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            // getConstructor finds only a public (DataBindingComponent, View) constructor; a
            // missing class or constructor ends in the IllegalArgumentException below.
            return (ViewDataBinding) Class.forName(name.append("Binding").toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first root view is bound.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
