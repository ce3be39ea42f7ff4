/*
 * Keeps the chosen mask, effect and filter as indices into the repository's lists. On each change
 * it tells the view which slot and effect path to load, toggles the open-mouth hint and reports
 * the whole selection to tracking. fetchData fills the view with the four lists, and the switch
 * methods then react to the user's choices. All three indices start at 0, so calling a switch
 * method with 0 before any other change does nothing.
 */
package me.dorbenix.dorbenix.screens.home;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.tracking.Track;

class HomeScreenPresenter implements HomeScreenContract.Presenter {
    private HomeScreenContract.View view;
    private AssetsInteractor assetsInteractor;
    private AssetsRepository assetsRepository;

    /**
     * For tracking, index 0 counts as no choice: trackEffectChange leaves it out of the event
     * parameters.
     */
    private int selectedMaskIndex = 0;
    private int selectedEffectIndex = 0;
    private int selectedFilterIndex = 0;

    @Inject
    HomeScreenPresenter(HomeScreenContract.View view,
                        AssetsInteractor assetsInteractor,
                        AssetsRepository assetsRepository) {

        this.view = view;
        this.assetsInteractor = assetsInteractor;
        this.assetsRepository = assetsRepository;
    }

    @Override
    public void fetchData() {
        view.setupView(
                assetsRepository.getFilters(),
                assetsRepository.getMasks(),
                assetsRepository.getEffects(),
                assetsRepository.getOptions()
        );
    }

    /**
     * The hint follows only the most recently chosen item, whichever of the three lists it came
     * from.
     */
    private void handleMouthOpen(AREffect effect) {
        if (effect.getOptions().isShowOpenMouthHint())
            view.showMouthOpenMessage();
        else view.hideMouthOpenMessage();
    }

    @Override
    public void switchMask(int index) {
        // Re-selecting the current index is ignored, so no repeat view switch or tracking event
        // happens.
        if (index != selectedMaskIndex) {
            // The index is stored before tracking because trackEffectChange reads the stored
            // indices. For example, with the mask at 0, switchMask(2) stores 2, loads masks.get(2)
            // and sends a "mask" parameter set to that mask's name.
            selectedMaskIndex = index;
            AREffect eff = assetsRepository.getMasks().get(selectedMaskIndex);
            handleMouthOpen(eff);
            trackEffectChange(Track.FILTER_SELECTED);
            view.switchEffect(eff.getSlotType(), eff.getEffectPath());
        }
    }

    @Override
    public void switchEffect(int index) {
        if (index != selectedEffectIndex) {
            selectedEffectIndex = index;
            AREffect eff = assetsRepository.getEffects().get(selectedEffectIndex);
            handleMouthOpen(eff);
            trackEffectChange(Track.FILTER_SELECTED);
            view.switchEffect(eff.getSlotType(), eff.getEffectPath());
        }
    }

    @Override
    public void switchFilter(int index) {
        if (index != selectedFilterIndex) {
            selectedFilterIndex = index;
            AREffect eff = assetsRepository.getFilters().get(selectedFilterIndex);
            handleMouthOpen(eff);
            trackEffectChange(Track.FILTER_SELECTED);
            view.switchEffect(eff.getSlotType(), eff.getEffectPath());
        }
    }

    @Override
    public void trackEffectChange(String event) {
        // All three lists are read at their stored indices even when they are not reported, so
        // each list needs an element at index 0.
        AREffect effect = assetsRepository.getEffects().get(selectedEffectIndex);
        AREffect filter = assetsRepository.getFilters().get(selectedFilterIndex);
        AREffect mask = assetsRepository.getMasks().get(selectedMaskIndex);

        Map<String,String> params = new HashMap<>();
        if (selectedEffectIndex > 0)
            params.put("action", effect.getEffectName());
        if (selectedFilterIndex > 0)
            params.put("filter", filter.getEffectName());
        if (selectedMaskIndex > 0)
            params.put("mask", mask.getEffectName());

        Track.event(event, params);
    }
}
