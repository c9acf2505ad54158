/*
 * Declares an empty final class that has no members.
 */
package com.meldenix.ihelper2;

public final class ResourceConstants {
}
