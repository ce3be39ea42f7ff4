/*
 * Source of the lists the home screen shows: the filter, mask and effect entries as AREffect
 * objects, plus the option labels.
 */
package me.dorbenix.dorbenix.repository;

import java.util.List;

import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public interface AssetsRepository {
    List<AREffect> getFilters();

    List<AREffect> getMasks();

    List<AREffect> getEffects();

    List<HomeTextItem> getOptions();

}
