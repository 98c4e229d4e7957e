/*
 * Empty holder that cannot be instantiated and has no members.
 */
package com.raldenor.tenshadowsexpansion.capability;

public final class TenShadowsStorage {

    private TenShadowsStorage() {
    }
}
