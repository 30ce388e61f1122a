/*
 * Pool subclass that builds a new DandelionSeed whenever obtain finds no free instance to reuse.
 */
package ru.dorveto.dandelionslwp.free.seeds;

import com.badlogic.gdx.utils.Pool;

final class SeedPool extends Pool<DandelionSeed> {

    SeedPool(SeedSystem seedSystem) {
    }

    @Override
    protected final DandelionSeed newObject() {
        return new DandelionSeed();
    }

}
