/*
 * Caches atlas data by label and layer regions by label/name key, and hands out sprites made from
 * them. obtain loads a key on first use; track and release(label, name) count uses of a key.
 * freeUnused drops every key with no use since its last call, and a later obtain loads it again.
 * The seed and petal regions are held in a fixed array outside that cache, so freeUnused never
 * drops them. load() clears everything, so sprites handed out before it fail isValid.
 */
package ru.dorveto.dandelionslwp.free.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.k;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import ru.dorveto.dandelionslwp.free.AppConfig;

/**
 * The sprite store. Regions come from the atlases in the assets, "label.atlas", where the label ""
 * stands for dandelions.atlas; each region has a texture of its own. Layers count their use of a
 * region in every update, and a texture that nothing used since the last freeUnused() is freed,
 * to be loaded again when a sprite of it is obtained.
 */
public final class Animator {
    private static final String DEFAULT_ATLAS = "dandelions";
    /** Regions of the seed and petal textures, by index: 0 crystal, 1 flake, 2 firefly, 3 star. */
    private static final String[] ANIMATIONS = {"seed_crystal", "seed_flake", "firefly", "star"};
    /**
     * Parsed atlas data by label; the empty label reads dandelions.atlas.
     */
    private static final Map<String, TextureAtlas.TextureAtlasData> atlases = new HashMap<>();
    /** Loaded layer textures by label/name. */
    private static final Map<String, k> loaded = new HashMap<>();
    /** Uses of each texture since the last freeUnused(). */
    private static final Map<String, Integer> users = new HashMap<>();
    /** The label/name of each sprite handed out. */
    private static final Map<b, String> sprites = new IdentityHashMap<>();
    /**
     * Indexed like ANIMATIONS and filled by load(); getAnimation returns an element of this array
     * and does not check the range.
     */
    private static final k[] animations = new k[ANIMATIONS.length];

    private Animator() {
    }

    /** Loads the atlas and the seed and petal textures. */
    public static void load() {
        // Every map is cleared before the seed and petal regions are loaded again, so nothing made
        // by earlier loads survives here.
        atlases.clear();
        loaded.clear();
        users.clear();
        sprites.clear();
        for (int i = 0; i < ANIMATIONS.length; i++) {
            // The empty label selects the default atlas.
            animations[i] = load("", ANIMATIONS[i]);
        }
    }

    /**
     * Loads everything again, since textures may be gone, and raises AppConfig.spritesReloaded so
     * that layers drop the sprites that isValid no longer passes.
     */
    public static void reload() {
        load();
        AppConfig.spritesReloaded = true;
    }

    /** Frees each layer texture that no sprite used since the last call. */
    public static void freeUnused() {
        // A key survives only if it was counted since the last call; counts then start again from
        // zero, so a layer must count its region in every update.
        loaded.keySet().removeIf(key -> !users.containsKey(key));
        users.clear();
    }

    /** A new sprite of region name in the atlas label. */
    public static b obtain(String label, String name) {
        String key = label + "/" + name;
        // The region is loaded only when its key is missing, either on first use or after
        // freeUnused dropped it; the new sprite's use is counted by track.
        b sprite = new b(loaded.computeIfAbsent(key, unused -> load(label, name)));
        track(sprite, label, name);
        return sprite;
    }

    /** The sprite of that region is still in use in this update. */
    public static void release(String label, String name) {
        use(label + "/" + name);
    }

    /** The sprite is no longer used. */
    public static void release(b sprite) {
        // The sprite loses its key, so isValid fails for it from now on.
        sprites.remove(sprite);
    }

    /** The sprite now shows the region name of the atlas label. */
    public static void track(b sprite, String label, String name) {
        String key = label + "/" + name;
        sprites.put(sprite, key);
        use(key);
    }

    /** Whether the sprite's texture is still loaded. */
    public static boolean isValid(b sprite) {
        // An untracked sprite gives a null key, which finds nothing in the map, so the result is
        // false.
        k region = loaded.get(sprites.get(sprite));
        // The texture is compared with ==, so only the texture object of the currently loaded
        // entry passes.
        return region != null && region.texture == sprite.texture;
    }

    /** The seed or petal region of the texture index. */
    public static k getAnimation(int index) {
        return animations[index];
    }

    private static void use(String key) {
        // Adds one to the count, starting at 1 for a new key.
        users.merge(key, 1, Integer::sum);
    }

    private static k load(String label, String name) {
        TextureAtlas.TextureAtlasData atlas = atlases.computeIfAbsent(label, unused -> {
            // The atlas is parsed once per label, with image files resolved from the assets root
            // and no flipping.
            String file = (label.isEmpty() ? DEFAULT_ATLAS : label) + ".atlas";
            return new TextureAtlas.TextureAtlasData(Gdx.files.internal(file), Gdx.files.internal(""), false);
        });
        // Scans the regions in order; the first whose name matches is used.
        for (TextureAtlas.TextureAtlasData.Region region : atlas.getRegions()) {
            if (region.name.equals(name)) {
                return new k(name, new Object(), region.width, region.height);
            }
        }
        // A missing region throws instead of returning null, so the caches never hold a null.
        throw new IllegalArgumentException("No region " + name + " in atlas " + label);
    }
}
