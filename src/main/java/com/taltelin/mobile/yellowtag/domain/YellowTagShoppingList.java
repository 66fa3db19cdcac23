package com.taltelin.mobile.yellowtag.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.productcatalog.domain.ProductQuantity;

/**
 * A yellow tag with how many of it are in the cart, on the shopping list and in the collection.
 */
public class YellowTagShoppingList extends YellowTag implements ProductQuantity {

    private int cartQuantity;
    private int listQuantity;
    private int collectionQuantity;

    public static final Parcelable.Creator<YellowTagShoppingList> CREATOR =
            new Parcelable.Creator<YellowTagShoppingList>() {
                public YellowTagShoppingList createFromParcel(Parcel in) {
                    return new YellowTagShoppingList(in);
                }

                public YellowTagShoppingList[] newArray(int size) {
                    return new YellowTagShoppingList[size];
                }
            };

    public YellowTagShoppingList() {
        super();
    }

    /**
     * Copy constructor; the quantities are copied when the yellow tag has them.
     */
    public YellowTagShoppingList(YellowTag yellowTag) {
        super(yellowTag);
        if (yellowTag instanceof YellowTagShoppingList) {
            YellowTagShoppingList quantities = (YellowTagShoppingList) yellowTag;
            cartQuantity = quantities.cartQuantity;
            listQuantity = quantities.listQuantity;
            collectionQuantity = quantities.collectionQuantity;
        }
    }

    protected YellowTagShoppingList(Parcel in) {
        super(in);
        cartQuantity = in.readInt();
        listQuantity = in.readInt();
        collectionQuantity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(cartQuantity);
        dest.writeInt(listQuantity);
        dest.writeInt(collectionQuantity);
    }

    @Override
    public int getCartQuantity() {
        return cartQuantity;
    }

    @Override
    public void setCartQuantity(int quantity) {
        cartQuantity = quantity;
    }

    @Override
    public int getListQuantity() {
        return listQuantity;
    }

    @Override
    public void setListQuantity(int quantity) {
        listQuantity = quantity;
    }

    @Override
    public int getCollectionQuantity() {
        return collectionQuantity;
    }

    @Override
    public void setCollectionQuantity(int quantity) {
        collectionQuantity = quantity;
    }
}
