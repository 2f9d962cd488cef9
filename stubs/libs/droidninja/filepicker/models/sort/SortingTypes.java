// Stand-in for droidninja's filepicker library (not served here): the order of the picker's file list.
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    name
}
