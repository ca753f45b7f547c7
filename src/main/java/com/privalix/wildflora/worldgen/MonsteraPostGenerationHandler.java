/*
 * Has no members, and its private constructor prevents any instances.
 */
package com.privalix.wildflora.worldgen;

@Deprecated(forRemoval = true)
public final class MonsteraPostGenerationHandler {
    private MonsteraPostGenerationHandler() {
    }
}
