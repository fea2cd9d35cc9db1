/*
 * Holds only the address type for an address-management screen, 1 by default, which the screen
 * sets and reads back; it makes no requests.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;

import unnamed.ContractTypes;

public class MarketAddressManagerPresenter extends BaseMvpPresenter<ContractTypes.AddressView> implements ContractTypes.AddressPresenter {

    public int addressType = 1;

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getAddressType() {
        return addressType;
    }
}
