/** Stand-in for CityPicker 2.x's HotCity: a city offered in the hot-city list. */
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
