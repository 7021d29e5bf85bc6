/* Not an AMap class: the shared part of the AMap search stand-ins (Inputtips, PoiSearch, RouteSearch). It answers from the
 * small place list /com/amap/api/services/places.tsv on the class path instead of AMap's servers: keyword match, city,
 * optional circle, sorted by haversine distance; answers go to the main looper. */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {
    /** One row of places.tsv; district is like AMap's Tip district, e.g. 贵州省贵阳市南明区. */
    public static final class Place {
        public final String id, name, address, district, city, adcode;
        public final double lat, lng;

        Place(String id, String[] f) {
            this.id = id;
            name = f[0]; address = f[1]; district = f[2]; city = f[3]; adcode = f[4];
            lat = Double.parseDouble(f[5]); lng = Double.parseDouble(f[6]);
        }

        public LatLonPoint point() { return new LatLonPoint(lat, lng); }
        public String province() { int i = district.indexOf('省'); return i < 0 ? city : district.substring(0, i + 1); }
        public String adName() { return district.substring(Math.min(district.length(), district.indexOf(city) < 0 ? 0 : district.indexOf(city) + city.length())); }
    }

    private static List<Place> places;

    private StandInPlaces() {}

    public static synchronized List<Place> all() {
        if (places != null) return places;
        List<Place> list = new ArrayList<>();
        try (InputStream in = StandInPlaces.class.getResourceAsStream("/com/amap/api/services/places.tsv")) {
            if (in == null) throw new IllegalStateException("places.tsv is not on the class path");
            BufferedReader r = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                list.add(new Place("B0" + (1000 + list.size()), line.split("\t")));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return places = Collections.unmodifiableList(list);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String bare(String city) { return city.endsWith("市") ? city.substring(0, city.length() - 1) : city; }

    private static boolean inCity(Place p, String city) {
        return city != null && !city.isEmpty()
                && (p.city.startsWith(city) || city.startsWith(bare(p.city)) || p.adcode.startsWith(city));
    }

    /**
     * Places whose name, address or district contains keyword; if none do and keyword starts with a province/city name
     * (e.g. "贵阳市花果园"), the rest is matched within that city. city only ranks its places first, as AMap does without a
     * city limit. With a center, only places within radius metres count (and an empty keyword takes them all). Sorted by
     * distance from center, else from the device location (system properties ixtatro.lat / ixtatro.lng).
     */
    public static List<Place> search(String keyword, String city, LatLonPoint center, int radius) {
        String k = keyword == null ? "" : keyword.trim().replace(" ", "");
        final double refLat = center != null ? center.getLatitude() : parse(System.getProperty("ixtatro.lat"), 26.5783);
        final double refLng = center != null ? center.getLongitude() : parse(System.getProperty("ixtatro.lng"), 106.7135);
        List<Place> out = match(k, null, refLat, refLng, center, radius);
        if (out.isEmpty()) {
            String rest = k.startsWith("贵州省") ? k.substring(3) : k;
            for (Place p : all()) {
                String c = rest.startsWith(p.city) ? p.city : rest.startsWith(bare(p.city)) ? bare(p.city) : null;
                if (c != null) { out = match(rest.substring(c.length()), p.city, refLat, refLng, center, radius); break; }
            }
        }
        final String c = city;
        Collections.sort(out, new Comparator<Place>() {
            @Override public int compare(Place a, Place b) {
                int byCity = Boolean.compare(!inCity(a, c), !inCity(b, c));
                return byCity != 0 ? byCity : Double.compare(distance(refLat, refLng, a.lat, a.lng), distance(refLat, refLng, b.lat, b.lng));
            }
        });
        return out;
    }

    private static List<Place> match(String k, String onlyCity, double lat, double lng, LatLonPoint center, int radius) {
        List<Place> out = new ArrayList<>();
        for (Place p : all()) {
            if (onlyCity != null && !onlyCity.equals(p.city)) continue;
            if (center != null && distance(lat, lng, p.lat, p.lng) > radius) continue;
            if (k.isEmpty() ? onlyCity == null && center == null : !(p.name.contains(k) || p.address.contains(k) || p.district.contains(k))) continue;
            out.add(p);
        }
        return out;
    }

    private static double parse(String s, double def) {
        try { return s == null ? def : Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
    }

    /** Runs r on the main looper, as AMap delivers its async answers. */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
