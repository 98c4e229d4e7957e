package com.raldenor.tenshadowsexpansion.storage;

public class ShadowInventory {
}
