// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.interfacz;

import com.tornetra.common.bean.Network;

import java.util.List;

public interface IQueryPriceListener {
    void onQueryPriceSuccess(List<Network> networks);

    void onQueryPriceFailed();
}
