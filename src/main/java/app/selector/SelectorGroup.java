/*
 * Tracks selectors by group tag and applies a choice rule when a selector is added. addSelector
 * lets the current ChoiceMode act first, then stores the selector under its group tag. SingleMode
 * switches off the selector already stored for that tag and selects the new one, while ToggleMode
 * flips the new one's state. setSelected updates the selector and notifies the listener with the
 * group and selector tags.
 */
package app.selector;

import com.dortefen.vshow.ui.magic.component.widget.Selector;

import java.util.HashMap;

public class SelectorGroup {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_TOGGLE = 2;
    /**
     * Holds one selector per group tag; adding another with the same tag replaces the entry.
     */
    public HashMap<String, Selector> selectorsByTag = new HashMap<>();
    public ChoiceMode choiceMode;
    public StateChangeListener stateListener;

    /**
     * Switches off whichever selector is stored under the argument's group tag, which may be the
     * argument itself. The listener is not told.
     */
    public final void deselect(Selector checked) {
        Selector selected = getSelector(checked.getGroupTag());
        if (selected != null) {
            selected.setSelected(false);
        }
    }

    public void clear() {
        if (selectorsByTag != null) {
            selectorsByTag.clear();
        }
    }

    public Selector getSelector(String groupTag) {
        return selectorsByTag.get(groupTag);
    }

    public void addSelector(Selector newSelector) {
        // With no mode set, the selector is only stored, and neither its state nor the listener is
        // touched.
        if (choiceMode != null) {
            choiceMode.onSelect(newSelector, this, stateListener);
        }
        // The mode runs before this put, so SingleMode's deselect still finds the group's previous
        // selector.
        selectorsByTag.put(newSelector.getGroupTag(), newSelector);
    }

    public void setMode(int mode) {
        // An unknown mode value leaves the current mode unchanged.
        switch (mode) {
            case MODE_SINGLE:
                choiceMode = new SingleMode();
                break;
            case MODE_TOGGLE:
                choiceMode = new ToggleMode();
                break;
        }
    }

    public void setChoiceMode(ChoiceMode mode) {
        choiceMode = mode;
    }

    public void setSelected(boolean selected, Selector newSelector) {
        if (newSelector == null) {
            return;
        }
        // Only a selection is recorded; a deselect leaves the map entry in place.
        if (selected) {
            selectorsByTag.put(newSelector.getGroupTag(), newSelector);
        }
        newSelector.setSelected(selected);
        StateChangeListener listener = this.stateListener;
        if (listener != null) {
            listener.onStateChanged(newSelector.getGroupTag(), newSelector.getSelectorTag(), selected);
        }
    }

    public void setOnStateChangeListener(StateChangeListener onStateChangeListener) {
        stateListener = onStateChangeListener;
    }

    public interface ChoiceMode {
        void onSelect(Selector toSetSelector, SelectorGroup groupRef, StateChangeListener stateListener);
    }

    public interface StateChangeListener {
        void onStateChanged(String groupTag, String selectorTag, boolean selected);
    }

    /**
     * As a non-static inner class, it calls deselect and setSelected on the enclosing
     * SelectorGroup.
     */
    public class SingleMode implements ChoiceMode {
        public SingleMode() {
        }

        @Override
        public void onSelect(Selector toSetSelector, SelectorGroup groupRef, StateChangeListener listener) {
            // If the same selector is added again, it is switched off and then on, and the
            // listener hears only the final true.
            deselect(toSetSelector);
            setSelected(true, toSetSelector);
        }
    }

    public class ToggleMode implements ChoiceMode {
        public ToggleMode() {
        }

        @Override
        public void onSelect(Selector toSetSelector, SelectorGroup groupRef, StateChangeListener listener) {
            // A selector that arrives selected ends up deselected and the reverse, and the
            // listener hears the new state.
            boolean selected = toSetSelector.isSelected();
            setSelected(!selected, toSetSelector);
        }
    }
}
