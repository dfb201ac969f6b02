/*
 * Holds the state of one filter group and its options, so a filter view can read, tick and restore
 * them. Options live in values. getSelectedSub derives the ticked ones from each option's checked
 * flag on every call, while selectedMap and defaultPositions are separate state. reset clears
 * selectedMap and restores defaultPositions. It relies on originalDefaultPositions having been set
 * first, or defaultPositions becomes null.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.report.slideview.SlideSelectView_N;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One filter group of a report's slide-in filter: its key and title (name), its options (values),
 * the ticked positions (selectedMap), the positions ticked by default and the listener told of a
 * change. The id/select pair marks an item picked from a list by id. Shown unless made invisible.
 */
public class SelectItemModel implements Serializable {
    private String key;
    private String name;
    private Long id;
    private Boolean select;
    /**
     * Starts true, so a group appears until setVisible(false) is called.
     */
    private boolean visible = true;
    /**
     * Starts as an empty list. setValues may replace it with null, which is why getSelectedSub and
     * reset check for null.
     */
    private List<SubSelectItemModel> values = new ArrayList<>();
    private Map<Integer, Boolean> selectedMap;
    private int[] defaultPositions;
    /**
     * The defaults that reset falls back to, held apart from defaultPositions so that
     * defaultPositions may change meanwhile.
     */
    private int[] originalDefaultPositions;
    /**
     * transient, so serializing the model drops the listener. A deserialized copy has a null
     * callback until setCallback is called again.
     */
    private transient SlideSelectView_N.OnItemSelectListener callback;

    public SelectItemModel() {
    }

    public SelectItemModel(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public SelectItemModel(Long id, Boolean select) {
        this.id = id;
        this.select = select;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<SubSelectItemModel> getValues() {
        return values;
    }

    public void setValues(List<SubSelectItemModel> values) {
        this.values = values;
    }

    /**
     * The options that are ticked now, in list order; empty when there are no options.
     */
    public List<SubSelectItemModel> getSelectedSub() {
        // A new list on each call, so changing it leaves values untouched. The option objects
        // inside are the same ones held in values.
        List<SubSelectItemModel> selected = new ArrayList<>();
        if (values != null) {
            for (SubSelectItemModel value : values) {
                if (value.isChecked()) {
                    selected.add(value);
                }
            }
        }
        return selected;
    }

    public Map<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    public void setSelectedMap(Map<Integer, Boolean> selectedMap) {
        this.selectedMap = selectedMap;
    }

    public int[] getDefaultPositions() {
        return defaultPositions;
    }

    public void setDefaultPositions(int[] defaultPositions) {
        this.defaultPositions = defaultPositions;
    }

    public int[] getOriginalDefaultPositions() {
        return originalDefaultPositions;
    }

    public void setOriginalDefaultPositions(int[] originalDefaultPositions) {
        this.originalDefaultPositions = originalDefaultPositions;
    }

    public SlideSelectView_N.OnItemSelectListener getCallback() {
        return callback;
    }

    public void setCallback(SlideSelectView_N.OnItemSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Back to the first state: no option ticked, no selection kept, the original default
     * positions again.
     */
    public void reset() {
        if (values != null) {
            for (SubSelectItemModel value : values) {
                // Unticks each option object in place rather than replacing the list, so the list
                // reference and its order stay as they were.
                value.setState(false);
            }
        }
        // Null rather than an empty map, so callers of getSelectedMap must handle null after a
        // reset.
        selectedMap = null;
        // Assigns the same array, not a copy. Writing into defaultPositions afterwards also
        // changes originalDefaultPositions.
        defaultPositions = originalDefaultPositions;
    }
}
