package com.taltelin.mobile.weeklyads.interactor.sort;

import android.os.Parcel;

/**
 * Sort Strategy that determines what to show in alphabetical order.
 *
 */
public class AlphabeticalSortStrategy extends BaseSortStrategy {


    /**
     * Constructs an instance of {@link AlphabeticalSortStrategy}.
     *
     * @param ascending determines whether the sort order ascending or descending.
     */
    public AlphabeticalSortStrategy(boolean ascending) {
        super(ascending);
    }

    @Override
    public <T> T accept(SortVisitor<T> visitor) {
        // Double dispatch: the visitor picks the alphabetical branch without any instanceof check
        // on the strategy.
        return visitor.visitAlpha(this);
    }

    /**
     * Restores the strategy from a parcel.
     *
     * @param source the parcel source
     */
    protected AlphabeticalSortStrategy(Parcel source) {
        // Reads only the ascending flag, so parcel layout stays identical to the base class.
        super(source);
    }

    /**
     * Each subclass needs its own CREATOR so unparcelling rebuilds the concrete type and keeps its
     * accept dispatch; the inherited base creator would yield a plain BaseSortStrategy.
     */
    public static final Creator<AlphabeticalSortStrategy> CREATOR = new Creator<AlphabeticalSortStrategy>() {
        @Override
        public AlphabeticalSortStrategy createFromParcel(Parcel source) {
            return new AlphabeticalSortStrategy(source);
        }

        @Override
        public AlphabeticalSortStrategy[] newArray(int size) {
            return new AlphabeticalSortStrategy[size];
        }
    };
}
