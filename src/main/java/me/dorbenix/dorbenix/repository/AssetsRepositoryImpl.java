/*
 * Fixed, in-code catalogue of assets. Each getter builds a new list of new AREffect objects on
 * every call, so callers get fresh objects with the same content each time. Every entry passes a
 * group string matching its getter, an asset name, a type string, a drawable resource id and an
 * Options object. Nothing is loaded from storage or the network, so adding an asset means adding a
 * line here and a matching drawable.
 */
package me.dorbenix.dorbenix.repository;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class AssetsRepositoryImpl implements AssetsRepository {

    @Inject
    public AssetsRepositoryImpl() {
    }

    @Override
    public List<AREffect> getFilters() {
        // Arrays.asList returns a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException. The first entry, "none", has resource id 0, which Android
        // never assigns to a resource, so it carries no thumbnail.
        return Arrays.asList(
                new AREffect("filters", "none", "filter", 0, new AREffect.Options()),
                new AREffect("filters", "oilpaint", "filter", R.drawable.oilpaint, new AREffect.Options()),
                new AREffect("filters", "filmcolorperfection", "filter", R.drawable.filmcolorperfection, new AREffect.Options()),
                new AREffect("filters", "tv80", "filter", R.drawable.tv80, new AREffect.Options()),
                new AREffect("filters", "fxdrunk", "filter", R.drawable.fxdrunk, new AREffect.Options()),
                new AREffect("filters", "drawingmanga", "filter", R.drawable.drawingmanga, new AREffect.Options()),
                new AREffect("filters", "sepia", "filter", R.drawable.sepia, new AREffect.Options()),
                new AREffect("filters", "bleachbypass", "filter", R.drawable.bleachbypass, new AREffect.Options()),
                new AREffect("filters", "sharpen", "filter", R.drawable.sharpen, new AREffect.Options()),
                new AREffect("filters", "realvhs", "filter", R.drawable.realvhs, new AREffect.Options())
        );
    }

    @Override
    public List<AREffect> getMasks() {
        // Twenty entries. As in the filters, the first one, "me", has id 0 instead of a drawable.
        return Arrays.asList(
                new AREffect("masks", "me", "mask", 0, new AREffect.Options()),
                new AREffect("masks", "flowers", "mask", R.drawable.flowers, new AREffect.Options()),
                new AREffect("masks", "mudmask", "mask", R.drawable.mudmask, new AREffect.Options()),
                new AREffect("masks", "dalmatian", "mask", R.drawable.dalmatian, new AREffect.Options()),
                new AREffect("masks", "aviators", "mask", R.drawable.aviators, new AREffect.Options()),
                new AREffect("masks", "bigmouth", "mask", R.drawable.bigmouth, new AREffect.Options()),
                new AREffect("masks", "teddycigar", "mask", R.drawable.teddycigar, new AREffect.Options()),
                new AREffect("masks", "slash", "mask", R.drawable.slash, new AREffect.Options()),
                new AREffect("masks", "sleepingmask", "mask", R.drawable.sleepingmask, new AREffect.Options()),
                new AREffect("masks", "tripleface", "mask", R.drawable.tripleface, new AREffect.Options()),
                new AREffect("masks", "smallface", "mask", R.drawable.smallface, new AREffect.Options()),
                new AREffect("masks", "pug", "mask", R.drawable.pug, new AREffect.Options()),
                new AREffect("masks", "kanye", "mask", R.drawable.kanye, new AREffect.Options()),
                new AREffect("masks", "obama", "mask", R.drawable.obama, new AREffect.Options()),
                new AREffect("masks", "koala", "mask", R.drawable.koala, new AREffect.Options()),
                new AREffect("masks", "lion", "mask", R.drawable.lion, new AREffect.Options()),
                new AREffect("masks", "grumpycat", "mask", R.drawable.grumpycat, new AREffect.Options()),
                new AREffect("masks", "twistedface", "mask", R.drawable.twistedface, new AREffect.Options()),
                new AREffect("masks", "fatify", "mask", R.drawable.fatify, new AREffect.Options()),
                new AREffect("masks", "beard", "mask", R.drawable.beard, new AREffect.Options())
        );
    }

    @Override
    public List<AREffect> getEffects() {
        // Only fire and heart turn on setShowOpenMouthHint(true), and the setter's result is
        // passed straight in as the options argument. The drawable names do not always match the
        // asset names: "rain" uses action_rainpro and "heart" uses action_heartbursteffect.
        return Arrays.asList(
                new AREffect("effects", "none", "action", 0, new AREffect.Options()),
                new AREffect("effects", "fire", "action", R.drawable.action_fire, new AREffect.Options().setShowOpenMouthHint(true)),
                new AREffect("effects", "blizzard", "action", R.drawable.action_blizzard, new AREffect.Options()),
                new AREffect("effects", "rain", "action", R.drawable.action_rainpro, new AREffect.Options()),
                new AREffect("effects", "heart", "action", R.drawable.action_heartbursteffect, new AREffect.Options().setShowOpenMouthHint(true))
        );
    }

    @Override
    public List<HomeTextItem> getOptions() {
        // The labels are plain strings; nothing here links a label to the getter of the same name,
        // so renaming one affects only the text shown.
        return Arrays.asList(
                new HomeTextItem("FILTERS"),
                new HomeTextItem("MASKS"),
                new HomeTextItem("EFFECTS")
        );
    }

}
