// Stands in for ConvenientBanner 2.0 CBViewHolderCreator: makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
