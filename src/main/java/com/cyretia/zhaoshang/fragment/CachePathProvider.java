/*
 * Adapts a fixed string to MainActivity.CityProvider: getCity returns the string given at
 * construction unchanged, and the MyFragment reference is only held.
 */
package com.cyretia.zhaoshang.fragment;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class CachePathProvider implements MainActivity.CityProvider {
    final MyFragment fragment;
    final String path;

    CachePathProvider(MyFragment fragment, String str) {
        this.fragment = fragment;
        this.path = str;
    }

    @Override
    public String getCity() {
        return this.path;
    }
}
