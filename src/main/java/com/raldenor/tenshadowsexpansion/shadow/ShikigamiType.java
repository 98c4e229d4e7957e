/*
 * Lists the eleven shikigami kinds that key each death cooldown.
 */
package com.raldenor.tenshadowsexpansion.shadow;

public enum ShikigamiType {
    DIVINE_DOG,
    NUE,
    TOAD,
    GREAT_SERPENT,
    MAX_ELEPHANT,
    RABBIT_ESCAPE,
    ROUND_DEER,
    PIERCING_OX,
    TIGER_FUNERAL,
    AGITO,
    MAHORAGA
}
