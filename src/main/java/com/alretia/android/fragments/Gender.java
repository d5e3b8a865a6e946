/*
 * The two genders that the left menu and its searches switch between.
 */
package com.alretia.android.fragments;

public enum Gender {
    MALE,
    FEMALE
}
