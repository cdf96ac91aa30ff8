package com.android.base.proguard;

/**
 * Marks a class whose names must survive shrinking, such as JSON models.
 */
public interface Keep {
}
