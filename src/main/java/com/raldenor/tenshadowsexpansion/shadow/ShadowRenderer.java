/*
 * Declares a class with no fields or methods of its own.
 */
package com.raldenor.tenshadowsexpansion.shadow;

public class ShadowRenderer {
}
