// Stand-in for the Aliyun IoT living SDK's IoTSmart (not served): the language set for the IoT
// cloud, and the country list, built from the ISO country codes with names in that language.
package com.aliyun.iot.aep.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class IoTSmart {
    private static volatile String language = "zh-CN";

    private IoTSmart() {
    }

    public static void setLanguage(String language) {
        IoTSmart.language = language;
    }

    public static void getCountryList(ICountryListGetCallBack callback) {
        Locale display = Locale.forLanguageTag(language);
        List<Country> countries = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            Country country = new Country();
            country.domainAbbreviation = iso;
            country.areaName = new Locale("", iso).getDisplayCountry(display);
            countries.add(country);
        }
        callback.onSucess(countries);
    }

    public interface ICountryListGetCallBack {
        void onSucess(List<Country> countries);

        void onFail(String api, int code, String message);
    }

    public static class Country {
        public String areaName;
        public String domainAbbreviation;
    }
}
