// Stand-in for ConvenientBanner's CBViewHolderCreator (not served).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
