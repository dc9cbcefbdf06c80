// Stand-in for the weather service the code calls (locations by geoposition and by name, current conditions,
// 24-hour and 10-day forecasts, in its JSON shapes). The cities and their climate figures come from
// data/cities.tsv; the weather of a city at a time is computed from those figures, the season, the hour, the
// sun's height and slow day-to-day swings, so answers change with the place and the date as a forecast does.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves each request from the City rows held in memory: answer routes by path, City.at computes a
 * Sample for one moment, and location, current, hour and day turn those samples into the JSON
 * shapes, sharing icon, phrase and the unit helpers. The real service returns names in a requested
 * language, but this stub never reads a language parameter, so every LocalizedName here equals the
 * EnglishName.
 */
final class WeatherService {
    private final List<City> cities = new ArrayList<>();

    WeatherService(File file) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                cities.add(new City(line.split("\t")));
            }
        }
    }

    void answer(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        long now = System.currentTimeMillis() / 1000;
        // An absent metric parameter gives metric units here, while the real service defaults to
        // imperial units for its hourly and daily forecasts, so a caller that omits metric=true
        // gets Celsius from this stub but Fahrenheit from the service.
        boolean metric = !"false".equals(query.get("metric"));
        if (path.equals("/locations/v1/cities/geoposition/search")) {
            String[] latLon = query.getOrDefault("q", "").split(",");
            if (latLon.length != 2) {
                error(exchange, "Invalid or missing q: expected latitude,longitude");
                return;
            }
            double lat = Double.parseDouble(latLon[0].trim());
            double lon = Double.parseDouble(latLon[1].trim());
            City nearest = cities.stream().min(Comparator.comparingDouble(c -> c.distanceKm(lat, lon))).get();
            WebServices.json(exchange, 200, nearest.location(now));
        } else if (path.equals("/locations/v1/cities/search")) {
            // Cities whose name, or a word of it, begins with q (accents and case ignored), largest
            // first, at most "offset" of them.
            String q = plain(query.getOrDefault("q", ""));
            int limit = Integer.parseInt(query.getOrDefault("offset", "25"));
            JsonArray found = new JsonArray();
            cities.stream()
                    .filter(c -> !q.isEmpty() && (plain(c.name).startsWith(q) || plain(c.name).contains(" " + q)))
                    .sorted(Comparator.comparingInt((City c) -> c.rank).thenComparing(c -> c.name))
                    .limit(limit)
                    .forEach(c -> found.add(c.location(now)));
            WebServices.json(exchange, 200, found);
        } else {
            String[] parts = path.split("/");
            City city = byKey(parts[parts.length - 1].replace(".json", ""));
            if (city == null) {
                error(exchange, "Invalid location key");
            } else if (path.startsWith("/currentconditions/v1/")) {
                JsonArray array = new JsonArray();
                array.add(city.current(now));
                WebServices.json(exchange, 200, array);
            } else if (path.startsWith("/forecasts/v1/hourly/24hour/")) {
                JsonArray hours = new JsonArray();
                long first = (now / 3600 + 1) * 3600;
                for (int i = 0; i < 24; i++) {
                    hours.add(city.hour(first + i * 3600L, metric));
                }
                WebServices.json(exchange, 200, hours);
            } else if (path.startsWith("/forecasts/v1/daily/10day/")) {
                JsonArray days = new JsonArray();
                LocalDate today = Instant.ofEpochSecond(now).atZone(city.zone).toLocalDate();
                for (int i = 0; i < 10; i++) {
                    days.add(city.day(today.plusDays(i), metric));
                }
                JsonObject forecast = new JsonObject();
                forecast.add("DailyForecasts", days);
                WebServices.json(exchange, 200, forecast);
            } else {
                WebServices.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private City byKey(String key) {
        for (City city : cities) {
            if (city.key.equals(key)) {
                return city;
            }
        }
        return null;
    }

    private static void error(HttpExchange exchange, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("Code", "400");
        body.addProperty("Message", message);
        WebServices.json(exchange, 400, body);
    }

    static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** One sample of the weather: temperature (C), cloud cover and humidity (0..1), rain (mm/h), wind (km/h). */
    private static final class Sample {
        double temp, cloud, rain, humidity, wind, windDegrees, pressure, sunHeight;
    }

    private static final class City {
        final String key, name, country, countryId;
        final ZoneId zone;
        final double lat, lon, elevation, meanTemp, seasonTemp, dailyRange, humidity, cloud, wet, wind;
        final int rank;
        final double phase;

        City(String[] f) {
            key = f[0];
            name = f[1];
            country = f[2];
            countryId = f[3];
            zone = ZoneId.of(f[4]);
            lat = Double.parseDouble(f[5]);
            lon = Double.parseDouble(f[6]);
            elevation = Double.parseDouble(f[7]);
            meanTemp = Double.parseDouble(f[8]);
            seasonTemp = Double.parseDouble(f[9]);
            dailyRange = Double.parseDouble(f[10]);
            humidity = Double.parseDouble(f[11]) / 100;
            cloud = Double.parseDouble(f[12]) / 100;
            wet = Double.parseDouble(f[13]) / 100;
            wind = Double.parseDouble(f[14]);
            rank = Integer.parseInt(f[15]);
            phase = ((key.hashCode() * 0x9E3779B97F4A7C15L) >>> 11) * 0x1.0p-53 * 2 * Math.PI;
        }

        double distanceKm(double lat2, double lon2) {
            double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(a));
        }

        /** The weather at a time, in seconds. */
        Sample at(long epoch) {
            Sample s = new Sample();
            double day = epoch / 86400.0;
            ZonedDateTime local = Instant.ofEpochSecond(epoch).atZone(zone);
            double hour = local.getHour() + local.getMinute() / 60.0;
            // Slow swings of cloud over days, with shorter ones on top; rain where clouds are
            // thickest, more often in wetter places.
            double clouds = cloud + 0.30 * Math.sin(2 * Math.PI * day / 3.7 + phase)
                    + 0.15 * Math.sin(2 * Math.PI * day / 1.3 + 2 * phase) + 0.05 * Math.sin(2 * Math.PI * day / 0.4 + 3 * phase);
            s.cloud = Math.max(0, Math.min(1, clouds));
            s.rain = Math.max(0, clouds - (1 - 0.6 * wet)) * 4;
            // Season (warmest near 19 July in the north, 17 January in the south), hour of day
            // (warmest at 15:00, less spread under cloud) and passing warm and cold spells.
            int peak = lat >= 0 ? 200 : 17;
            double season = meanTemp + seasonTemp * Math.cos(2 * Math.PI * (local.getDayOfYear() - peak) / 365.25);
            double diurnal = dailyRange / 2 * Math.cos(2 * Math.PI * (hour - 15) / 24) * (1 - 0.5 * s.cloud);
            s.temp = season + diurnal + 2.5 * Math.sin(2 * Math.PI * day / 5.3 + phase) - (s.rain > 0 ? 1 : 0);
            s.humidity = Math.max(0.15, Math.min(1, humidity + 0.2 * (s.cloud - 0.5) - 0.015 * diurnal + (s.rain > 0 ? 0.1 : 0)));
            s.wind = wind * (1 + 0.4 * Math.sin(2 * Math.PI * day / 2.9 + phase));
            s.windDegrees = (270 + 90 * Math.sin(2 * Math.PI * day / 4.1 + 2 * phase) + 360) % 360;
            s.pressure = 1013 + 12 * Math.sin(2 * Math.PI * day / 4.7 + phase) - 15 * (s.cloud - 0.5);
            // The sun's height from the date, the longitude's solar time and the latitude.
            double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (local.getDayOfYear() + 10) / 365));
            double utcHour = (epoch % 86400) / 3600.0;
            double hourAngle = Math.toRadians((utcHour + lon / 15 - 12) * 15);
            double latRad = Math.toRadians(lat);
            s.sunHeight = Math.asin(Math.sin(latRad) * Math.sin(declination) + Math.cos(latRad) * Math.cos(declination) * Math.cos(hourAngle));
            return s;
        }

        JsonObject location(long now) {
            JsonObject o = new JsonObject();
            o.addProperty("Version", 1);
            o.addProperty("Key", key);
            o.addProperty("Type", "City");
            o.addProperty("Rank", rank);
            o.addProperty("LocalizedName", name);
            o.addProperty("EnglishName", name);
            JsonObject countryObject = new JsonObject();
            countryObject.addProperty("ID", countryId);
            countryObject.addProperty("LocalizedName", country);
            countryObject.addProperty("EnglishName", country);
            o.add("Country", countryObject);
            ZonedDateTime local = Instant.ofEpochSecond(now).atZone(zone);
            boolean daylightSaving = zone.getRules().isDaylightSavings(local.toInstant());
            JsonObject timeZone = new JsonObject();
            timeZone.addProperty("Code", java.util.TimeZone.getTimeZone(zone).getDisplayName(daylightSaving, java.util.TimeZone.SHORT, Locale.ENGLISH));
            timeZone.addProperty("Name", zone.getId());
            timeZone.addProperty("GmtOffset", local.getOffset().getTotalSeconds() / 3600.0);
            timeZone.addProperty("IsDaylightSaving", daylightSaving);
            o.add("TimeZone", timeZone);
            JsonObject geo = new JsonObject();
            geo.addProperty("Latitude", lat);
            geo.addProperty("Longitude", lon);
            geo.add("Elevation", value(Math.round(elevation), "m", 5, Math.round(elevation * 3.28084), "ft", 0));
            o.add("GeoPosition", geo);
            return o;
        }

        JsonObject current(long now) {
            Sample s = at(now);
            JsonObject o = new JsonObject();
            boolean day = s.sunHeight > 0;
            o.addProperty("LocalObservationDateTime", Instant.ofEpochSecond(now).atZone(zone).truncatedTo(ChronoUnit.SECONDS).toOffsetDateTime().toString());
            o.addProperty("EpochTime", now);
            int icon = icon(s.cloud, s.rain, s.temp, s.humidity, day);
            o.addProperty("WeatherText", phrase(icon));
            o.addProperty("WeatherIcon", icon);
            o.addProperty("HasPrecipitation", s.rain > 0);
            o.addProperty("IsDayTime", day);
            o.add("Temperature", celsius(s.temp, null));
            // Felt temperature: Steadman's apparent temperature from heat, humidity and wind.
            double vapour = s.humidity * 6.105 * Math.exp(17.27 * s.temp / (237.7 + s.temp));
            double feel = s.temp + 0.33 * vapour - 0.70 * s.wind / 3.6 - 4.0;
            o.add("RealFeelTemperature", celsius(feel, feelPhrase(feel)));
            o.addProperty("RelativeHumidity", Math.round(s.humidity * 100));
            // Indoor humidity: the outdoor vapour warmed to 21 C.
            o.addProperty("IndoorRelativeHumidity", Math.round(Math.min(100, 100 * vapour / (6.105 * Math.exp(17.27 * 21 / (237.7 + 21))))));
            double g = Math.log(s.humidity) + 17.62 * s.temp / (243.12 + s.temp);
            o.add("DewPoint", celsius(243.12 * g / (17.62 - g), null));
            JsonObject wind = new JsonObject();
            JsonObject direction = new JsonObject();
            direction.addProperty("Degrees", Math.round(s.windDegrees));
            direction.addProperty("Localized", compass(s.windDegrees));
            direction.addProperty("English", compass(s.windDegrees));
            wind.add("Direction", direction);
            wind.add("Speed", value(round1(s.wind), "km/h", 7, round1(s.wind * 0.621371), "mi/h", 9));
            o.add("Wind", wind);
            long uv = day ? Math.round(12 * Math.pow(Math.sin(s.sunHeight), 1.5) * (1 - 0.7 * s.cloud)) : 0;
            o.addProperty("UVIndex", uv);
            o.addProperty("UVIndexText", uv <= 2 ? "Low" : uv <= 5 ? "Moderate" : uv <= 7 ? "High" : uv <= 10 ? "Very High" : "Extreme");
            double visibility = s.humidity >= 0.97 && s.rain == 0 ? 0.8 : Math.max(1.6, 16.1 - 3 * s.rain);
            o.add("Visibility", value(round1(visibility), "km", 6, round1(visibility * 0.621371), "mi", 2));
            o.addProperty("CloudCover", Math.round(s.cloud * 100));
            o.add("Pressure", value(round1(s.pressure), "mb", 14, Math.round(s.pressure * 2.953) / 100.0, "inHg", 12));
            double change = s.pressure - at(now - 3 * 3600).pressure;
            JsonObject tendency = new JsonObject();
            tendency.addProperty("LocalizedText", change > 0.5 ? "Rising" : change < -0.5 ? "Falling" : "Steady");
            tendency.addProperty("Code", change > 0.5 ? "R" : change < -0.5 ? "F" : "S");
            o.add("PressureTendency", tendency);
            // The past day, hour by hour.
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, rain = 0;
            for (int h = 1; h <= 24; h++) {
                Sample past = at(now - h * 3600L);
                min = Math.min(min, past.temp);
                max = Math.max(max, past.temp);
                rain += past.rain;
            }
            JsonObject range = new JsonObject();
            range.add("Minimum", celsius(min, null));
            range.add("Maximum", celsius(max, null));
            JsonObject summary = new JsonObject();
            summary.add("Past24HourRange", range);
            o.add("TemperatureSummary", summary);
            JsonObject precipitation = new JsonObject();
            precipitation.add("Past24Hours", value(round1(rain), "mm", 3, Math.round(rain / 25.4 * 100) / 100.0, "in", 1));
            o.add("PrecipitationSummary", precipitation);
            return o;
        }

        JsonObject hour(long epoch, boolean metric) {
            Sample s = at(epoch);
            JsonObject o = new JsonObject();
            o.addProperty("DateTime", Instant.ofEpochSecond(epoch).atZone(zone).toOffsetDateTime().toString());
            o.addProperty("EpochDateTime", epoch);
            int icon = icon(s.cloud, s.rain, s.temp, s.humidity, s.sunHeight > 0);
            o.addProperty("WeatherIcon", icon);
            o.addProperty("IconPhrase", phrase(icon));
            o.addProperty("HasPrecipitation", s.rain > 0);
            o.addProperty("IsDaylight", s.sunHeight > 0);
            o.add("Temperature", unit(s.temp, metric));
            o.addProperty("PrecipitationProbability", Math.round(Math.min(1, Math.max(0, (s.cloud - 0.5) * 2)) * 100));
            return o;
        }

        /** A day from 07:00 to 07:00 the next morning, as the service counts it. */
        JsonObject day(LocalDate date, boolean metric) {
            long start = date.atTime(7, 0).atZone(zone).toEpochSecond();
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            double[] cloud = new double[2], rain = new double[2], temp = new double[2], humidity = new double[2];
            for (int h = 0; h < 24; h++) {
                Sample s = at(start + h * 3600L);
                min = Math.min(min, s.temp);
                max = Math.max(max, s.temp);
                int half = h < 12 ? 0 : 1;
                cloud[half] += s.cloud / 12;
                rain[half] += s.rain / 12;
                temp[half] += s.temp / 12;
                humidity[half] += s.humidity / 12;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Date", Instant.ofEpochSecond(start).atZone(zone).toOffsetDateTime().toString());
            o.addProperty("EpochDate", start);
            JsonObject temperature = new JsonObject();
            temperature.add("Minimum", unit(min, metric));
            temperature.add("Maximum", unit(max, metric));
            o.add("Temperature", temperature);
            for (int half = 0; half < 2; half++) {
                int icon = icon(cloud[half], rain[half], temp[half], humidity[half], half == 0);
                JsonObject part = new JsonObject();
                part.addProperty("Icon", icon);
                part.addProperty("IconPhrase", phrase(icon));
                part.addProperty("HasPrecipitation", rain[half] > 0);
                o.add(half == 0 ? "Day" : "Night", part);
            }
            o.addProperty("DayOfWeek", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            return o;
        }
    }

    /** The service's icon numbers: 1-7 cloud by day, 33-38 by night, 11 fog, 12/18 showers/rain, 22 snow. */
    static int icon(double cloud, double rain, double temp, double humidity, boolean day) {
        if (rain > 0) {
            return temp <= 0.5 ? 22 : rain < 1 ? 12 : 18;
        }
        if (humidity >= 0.97) {
            return 11;
        }
        int[] icons = day ? new int[]{1, 2, 3, 4, 6, 7} : new int[]{33, 34, 35, 36, 38, 7};
        double[] limits = {0.1, 0.3, 0.5, 0.7, 0.85};
        int i = 0;
        while (i < limits.length && cloud >= limits[i]) {
            i++;
        }
        return icons[i];
    }

    static String phrase(int icon) {
        switch (icon) {
            case 1: return "Sunny";
            case 2: return "Mostly sunny";
            case 3: return "Partly sunny";
            case 4:
            case 36: return "Intermittent clouds";
            case 6:
            case 38: return "Mostly cloudy";
            case 7: return "Cloudy";
            case 11: return "Fog";
            case 12: return "Showers";
            case 18: return "Rain";
            case 22: return "Snow";
            case 33: return "Clear";
            case 34: return "Mostly clear";
            default: return "Partly cloudy";
        }
    }

    static String feelPhrase(double c) {
        double[] limits = {-15, -5, 3, 10, 16, 24, 29, 33, 38, 42};
        String[] words = {"Frigid", "Very Cold", "Cold", "Chilly", "Cool", "Pleasant", "Warm", "Very Warm", "Hot", "Very Hot", "Dangerous Heat"};
        int i = 0;
        while (i < limits.length && c >= limits[i]) {
            i++;
        }
        return words[i];
    }

    static String compass(double degrees) {
        String[] points = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        return points[(int) Math.round(degrees / 22.5) % 16];
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** {Value, Unit, UnitType}, in Celsius or, when not metric, Fahrenheit. */
    static JsonObject unit(double celsius, boolean metric) {
        JsonObject o = new JsonObject();
        o.addProperty("Value", round1(metric ? celsius : celsius * 1.8 + 32));
        o.addProperty("Unit", metric ? "C" : "F");
        o.addProperty("UnitType", metric ? 17 : 18);
        return o;
    }

    static JsonObject celsius(double c, String phrase) {
        JsonObject o = value(round1(c), "C", 17, Math.round(c * 1.8 + 32), "F", 18);
        if (phrase != null) {
            o.getAsJsonObject("Metric").addProperty("Phrase", phrase);
            o.getAsJsonObject("Imperial").addProperty("Phrase", phrase);
        }
        return o;
    }

    static JsonObject value(double metric, String metricUnit, int metricType, double imperial, String imperialUnit, int imperialType) {
        JsonObject o = new JsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("Value", metric);
        m.addProperty("Unit", metricUnit);
        m.addProperty("UnitType", metricType);
        JsonObject i = new JsonObject();
        i.addProperty("Value", imperial);
        i.addProperty("Unit", imperialUnit);
        i.addProperty("UnitType", imperialType);
        o.add("Metric", m);
        o.add("Imperial", i);
        return o;
    }
}
