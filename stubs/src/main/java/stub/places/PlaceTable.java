// Stand-in for the map provider's place data: the small place table stub/places.tsv
// (name, address, city, province, cityCode, latitude, longitude, kind), read by the
// location, POI search and server stand-ins. Plain Java, no Android classes.
package stub.places;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {

    public static final class Place {
        public final String name, address, city, province, cityCode, kind;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0];
            address = f[1];
            city = f[2];
            province = f[3];
            cityCode = f[4];
            latitude = Double.parseDouble(f[5]);
            longitude = Double.parseDouble(f[6]);
            kind = f[7];
        }
    }

    private static List<Place> places;

    private PlaceTable() {
    }

    /** All places, in file order. */
    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            try (InputStream in = PlaceTable.class.getResourceAsStream("/stub/places.tsv");
                 BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                r.readLine(); // header
                String line;
                while ((line = r.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        list.add(new Place(line.split("\t")));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read /stub/places.tsv", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** The city code of the place nearest to the point, or null when the table is empty. */
    public static String cityCodeNear(double latitude, double longitude) {
        Place p = nearest(latitude, longitude);
        return p == null ? null : p.cityCode;
    }

    /** Great-circle (haversine) distance in metres, earth radius 6378137 m. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Whether a place lies in the city; "深圳" and "深圳市" name the same city. */
    public static boolean inCity(Place p, String city) {
        if (city == null) {
            return true;
        }
        String c = city.trim();
        if (c.endsWith("市")) {
            c = c.substring(0, c.length() - 1);
        }
        return !c.isEmpty() && p.city.startsWith(c);
    }

    /** Whether the keyword names the place: in its name or address, or "公交" for a bus stop. */
    public static boolean matches(Place p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim();
        return p.name.contains(k) || p.address.contains(k)
                || ("bus".equals(p.kind) && k.contains("公交"));
    }
}
