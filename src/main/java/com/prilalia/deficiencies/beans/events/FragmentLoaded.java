/*
 * Empty type with no fields; only its class carries meaning to a receiver.
 */
package com.prilalia.deficiencies.beans.events;

public class FragmentLoaded {

    public FragmentLoaded() {

    }
}
