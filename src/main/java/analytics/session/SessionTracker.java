/*
 * Holds a session's custom events, rage events and visited screens with their touch events, and
 * turns them into JSON. trackScreen adds a ScreenEntry when the screen name changes and sets the
 * duration of the previous entry. It also asks RuleRegistry whether the screen is tracked, builds
 * gesture detectors on the main thread while the caller waits, records orientation changes and
 * then calls SessionFlusher.flush. flushSession serializes the screens, shifting times by the
 * static timeOffset, and then replaces the singleton with a fresh tracker that keeps only the
 * events list.
 */
package analytics.session;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.rules.ScreenFilter;

public class SessionTracker {
    public static final String logTag = SdkConfig.class.getSimpleName();

    /**
     * Both lists hold TrackedEvent objects. reset carries events over to the new tracker, and
     * addRageClick fills rageEvents.
     */
    public ArrayList events;
    public ArrayList rageEvents;

    public static int sessionCounter = 0;

    /**
     * serializeScreens subtracts this from touch and screen times and sets it back to zero when it
     * finishes.
     */
    public static float timeOffset;
    public static String currentScreen = "";
    public static String pendingScreen;
    public JSONArray savedEvents;
    /**
     * ScreenEntry objects in visit order, with the current screen last. reset sets this to null on
     * the tracker it is called on.
     */
    public ArrayList screens;
    /**
     * One JSON object for each addCustomEvent call.
     */
    public JSONArray eventLog;

    /**
     * Volatile, so the double-checked lock in getInstance hands a fully built tracker to other
     * threads.
     */
    public static volatile SessionTracker instance = null;
    public GestureTracker gestureListener;

    public SessionTracker() {
        events = new ArrayList<>();
        rageEvents = new ArrayList<>();
        savedEvents = new JSONArray();
        eventLog = new JSONArray();
        screens = new ArrayList<>();

    }

    /**
     * The latch is counted down in finally, so the thread waiting in trackScreen is released even
     * if building the detectors throws.
     */
    private void setupGestureDetectors(GestureTracker gesturelistener, Context context, final CountDownLatch landmark) {
        try {
            gestureListener = gesturelistener;
            GestureDetector d = new GestureDetector(context, gesturelistener);
            d.setOnDoubleTapListener(gesturelistener);
            ScaleGestureDetector s = new ScaleGestureDetector(context, gesturelistener);


        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            landmark.countDown();
        }

    }

    /**
     * The new singleton shares this tracker's events list, so those events survive a flush. Its
     * rage events, event log and screens start empty, and this tracker's screens become null.
     */
    public void reset() {
        ArrayList old_events = events != null ? events : null;
        instance = new SessionTracker();

        instance.events = old_events;

        screens = null;

    }



    /**
     * Builds the tracker once under a lock on SdkConfig.class. Later calls return the stored
     * instance, including one that reset installed.
     */
    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) instance = new SessionTracker();

            }
        }
        return instance;
    }



    /**
     * One ScreenKey for each screen entry. screens must not be null, which it is on a tracker
     * after reset.
     */
    public Set getScreenKeys() {
        Set keyset = new HashSet<>();

        for (ScreenEntry screen : (ArrayList<ScreenEntry>) screens) {
            ScreenKey key = new ScreenKey(screen.screen);
            keyset.add(key);
        }
        return keyset;
    }


    /**
     * Counts UTF-8 bytes rather than characters, so the limits below are byte limits: "é" has
     * length 1 but counts as 2.
     */
    public final int utf8Length(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        return bytes.length;
    }



    /**
     * Always appends newEvent to eventLog. Properties are copied only while events holds fewer
     * entries than the event limit and the name is at most 255 bytes; otherwise the event is
     * logged with empty properties.
     */
    public void addCustomEvent(String name, JSONObject newEvent, Map properties) {
        try {
            JSONObject props = new JSONObject();

            // [max events, max properties per event, max key/value length]
            int[] sessionLimits = SessionLimits.customEventLimits;
            int limitCustomEvents = sessionLimits[0];
            int limitcustomEventProperty = sessionLimits[1];
            int limitcustomEventLength = sessionLimits[2];

            if (events.size() < limitCustomEvents) {
                if (utf8Length(name) > 255) {
                } else {
                    // A pair is kept only when both key and value fit the length limit, and a
                    // skipped pair still counts toward the loop bound. Example: with a limit of 2
                    // properties and 10 bytes, {a:"x", b:"more than ten"} gives {a:"x"}.
                    if (properties != null && properties.size() <= limitcustomEventProperty) {
                        int counter = 0;
                        Iterator en = properties.entrySet().iterator();
                        while (en.hasNext() && counter < limitcustomEventProperty) {
                            Map.Entry<String, String> e = (Map.Entry) en.next();
                            if (counter >= limitcustomEventProperty) {
                            } else if (utf8Length(e.getKey().toString()) > limitcustomEventLength) {
                            } else if (utf8Length(e.getValue().toString()) > limitcustomEventLength) {
                            } else {
                                String nkey = e.getKey().toString();
                                String nvalue = e.getValue().toString();
                                props.put(nkey, nvalue);
                            }
                            counter++;
                        }
                    } else if (properties != null) {
                        String message = "Too many properties in this event: " + properties.size()
                                + ". Limit is " + limitcustomEventProperty + ".";
                        props.put("_UXCam_Overload", message);
                        Logger2.getWriter("UXCam").error(message);
                    }
                }
            }
            // An empty name leaves the name key out.
            if (!name.isEmpty()) newEvent.put("name", name);
            newEvent.put("properties", props);
            newEvent.put("screen", getInstance().getCurrentScreen());
            newEvent.put("timeStamp", System.currentTimeMillis());

            newEvent.put("timeline", ActivityUtils.getElapsedTime());
            eventLog.put(newEvent);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The event is marked internal, so serializeEvents adds "internal": true. For "rageTap" the
     * screen comes from the "activity" entry of properties, so properties must be non-null then;
     * other names use the current screen.
     */
    public void addRageClick(String rageName, float timeline, Map properties) {
        Logger2.Writer writer = Logger2.getWriter("rageClickDetector");
        Objects.toString(properties);
        writer.getClass();
        if (rageEvents == null) rageEvents = new ArrayList<>();
        String screenTag = "rageTap".equals(rageName) ? (String) properties.get("activity") : getInstance().getCurrentScreen();
        TrackedEvent rageClick = new TrackedEvent(rageName, timeline, screenTag, properties);
        rageClick.internal = true;
        rageEvents.add(rageClick);

    }
    /**
     * Name of the last screen entry, or "" when screens is null or empty.
     */
    public String getCurrentScreen() {
        if (screens == null || screens.isEmpty()) return "";
        return ((ScreenEntry) screens.get(screens.size() - 1)).screen;
    }

    /**
     * Counts touches on all screens except types 10, 3, 4, 5 and 2; type 10 is the orientation
     * marker that trackScreen records.
     */
    public int countTouchEvents() {
        int touchEvents = 0;

        for (ScreenEntry screen : (ArrayList<ScreenEntry>) screens) {
            for (TouchEvent touch : (ArrayList<TouchEvent>) screen.events) {
                if (touch.type != 10
                        && touch.type != 3
                        && touch.type != 4
                        && touch.type != 5
                        && touch.type != 2) {
                    touchEvents++;
                }

            }
        }
        return touchEvents;
    }

    /**
     * events come first, then rageEvents, in one array.
     */
    public JSONArray getAllEvents() {
        JSONArray allevents = new JSONArray();
        allevents = serializeEvents(events, allevents);
        allevents = serializeEvents(rageEvents, allevents);

        return allevents;
    }

    /**
     * Appends one object per TrackedEvent to output and returns output. Times are rounded to three
     * decimals with an English locale, so the decimal point is a dot: 1.23456 becomes 1.235. A
     * JSONException stops the loop and keeps the objects already appended.
     */
    public final JSONArray serializeEvents(ArrayList events, JSONArray output) {
        Iterator eventGenerator = events.iterator();
        try {
            while (eventGenerator.hasNext()) {
                JSONObject ajson = new JSONObject();
                TrackedEvent event = (TrackedEvent) eventGenerator.next();
                ajson.put("name", event.name);
                ajson.put("time", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", event.time)));
                ajson.put("screen", event.screen);
                if (event.internal) {
                    ajson.put("internal", true);
                }
                if (event.params != null) {
                    JSONObject paramsObj = new JSONObject(event.params);
                    ajson.put("params", paramsObj);
                }
                output.put(ajson);
            }
        } catch (JSONException ex) {
            ex.getMessage();
            Logger2.defaultWriter.getClass();
        }

        return output;
    }

    public JSONArray flushSession() {
        // The placeholder "unknown" screen at time 0 makes sure the output holds at least one
        // screen.
        if (screens.isEmpty()) {
            ScreenEntry event = new ScreenEntry();
            event.screen = "unknown";
            event.timeline = 0f;
            screens.add(event);
        }

        JSONArray output = serializeScreens();
        // Must follow serialization, because reset sets this tracker's screens to null.
        reset();

        return output;
    }

    /**
     * Builds one object per screen. "at" is the start time minus timeOffset, clamped at 0; "vt" is
     * the duration; "an" is the name; "cor" holds the kept touch rows. Touch and child times are
     * shifted in place, and timeOffset is zeroed at the end, so a second call shifts nothing
     * further.
     */
    public final JSONArray serializeScreens() {
        Iterator it = screens.iterator();
        JSONArray array = new JSONArray();

        boolean firstCall = true;
        try {

            while (it.hasNext()) {

                ScreenEntry screen = (ScreenEntry) it.next();
                JSONArray valArray = new JSONArray();

                // If the first screen's duration is shorter than the offset, the offset is set to
                // zero for the rest of the call.
                if (firstCall && (screen.duration - timeOffset < 0)) {
                    timeOffset = 0;
                }

                JSONObject valObj = new JSONObject();
                valObj.put("va", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", screen.timeline)));
                valArray.put(valObj);

                JSONArray corArr = new JSONArray();

                for (TouchEvent event : (ArrayList<TouchEvent>) screen.events) {
                    // Row layout: x, y, id, type, primary flag, shifted time, child list, flagged
                    // flag, extra JSON.
                    JSONArray cor = new JSONArray();
                    cor.put(event.x);
                    cor.put(event.y);
                    cor.put(event.id);
                    cor.put(event.type);
                    cor.put(event.primary ? 1 : 0);

                    // Example: with timeOffset 2, event time 5 gives 3.000, and time 1.5 gives
                    // -0.5, which is written as 0 and then dropped below.
                    float timeOffs = timeOffset >= 0 ? timeOffset : 0;
                    event.setTime(event.time - timeOffs);

                    for (TouchEvent fEvent : (ArrayList<TouchEvent>) event.children) {
                        fEvent.setTime(fEvent.time - timeOffs);
                    }
                    float ftime = event.time >= 0 ? event.time : 0;


                    cor.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", ftime)));
                    JSONArray props = new JSONArray();
                    for (TouchEvent fEvent : (ArrayList<TouchEvent>) event.children) {
                        JSONArray fArray = new JSONArray();
                        fArray.put(fEvent.type);
                        fArray.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", fEvent.time)));
                        fArray.put(fEvent.x);
                        fArray.put(fEvent.y);
                        props.put(fArray);
                    }

                    // Only rows with a positive shifted time, or type 10 orientation markers, join
                    // corArr; other rows are dropped along with their children.
                    if (event.time > 0 || event.type == 10) {

                        cor.put(props);
                        corArr.put(cor);
                    }

                    // These are appended after cor has joined corArr; JSONArray holds cor by
                    // reference, so they still appear in the output.
                    cor.put(event.flagged ? 1 : 0);
                    if (event.extra != null) {
                        cor.put(event.extra.toJson());
                    } else {
                        cor.put(new JSONObject());
                    }
                }

                JSONObject obj = new JSONObject();
                obj.put("cor", corArr);

                float time = screen.timeline - timeOffset;

                if (time >= 0) {
                } else {
                    time = 0;
                }

                obj.put("at", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", time)));

                // "vt" loses timeOffset on the first screen and gets it back on the last, so with
                // a single screen the two cancel. Example: with offset 2, a first duration of 10
                // gives 8 and a last duration of 4 gives 6.
                float formatedTime = screen.duration;
                if (firstCall) {
                    formatedTime -= timeOffset;
                }

                if (!it.hasNext()) {
                    formatedTime += timeOffset;
                }

                if (firstCall)
                    firstCall = false;

                obj.put("vt", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", formatedTime)));
                obj.put("an", screen.screen);

                array.put(obj);
            }
        } catch (JSONException ex) {
            Logger2.Writer writer = Logger2.getWriter(logTag);
            ex.getMessage();
            writer.getClass();
        }

        // Zeroed even after an exception, so later calls shift nothing until timeOffset is set
        // again.
        timeOffset = 0;
        return array;
    }


    /**
     * Precondition: run off the main thread, because it posts detector setup to the main looper
     * and blocks until that task has run. Any exception is printed and the rest of the method is
     * skipped.
     */
    public final void trackScreen(Context context, String screenName, boolean showKeyboard) {
        try {
            // A missing name falls back to the simple class name of the current activity.
            if (screenName == null || screenName.isEmpty()) {
                Activity prevAct = (Activity) ActivityUtils.getActivity();
                screenName = prevAct.getClass().getSimpleName();
            }

            // The ignore list applies only when showKeyboard is false.
            if (!showKeyboard) {
                for (String ignored : (Set<String>) SessionLimits.ignoredScreens) {
                    if (ignored.equals(screenName)) return;
                }
            }
            SessionTracker currentSession = getInstance();

            // Before the first screen is recorded, events that have no screen are assigned to this
            // one.
            if (currentSession.screens.size() == 0) {
                for (TrackedEvent event : (ArrayList<TrackedEvent>) events) {
                    if (event.screen.isEmpty()) {
                        event.screen = screenName;
                    }
                }
            }

            currentScreen = screenName;


            // findRule returns null whenever this is false, so a found rule implies that this is
            // true.
            boolean ruleGet = RuleRegistry.hasRuleFor(screenName);

            final GestureTracker gListener = new GestureTracker();

            final CountDownLatch landmark = new CountDownLatch(1);
            final Context detectContext = context;

            // Gesture detectors are created on the main thread; wait until that is done.
            new Handler(Looper.getMainLooper()).post(() -> {
                setupGestureDetectors(gListener, detectContext, landmark);
            });
            try {
                // If interrupted, the method continues without waiting, so the detectors may not
                // exist yet.
                landmark.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            this.gestureListener = gListener;



            ArrayList<ScreenEntry> sArray = this.screens;

            gListener.screen = screenName;

            // A new entry is added only when the name differs from the last entry, ignoring case.
            if (sArray == null || sArray.isEmpty() || !screenName.equalsIgnoreCase(sArray.get(sArray.size() - 1).screen)) {

                ScreenEntry newEntry = new ScreenEntry();
                newEntry.screen = screenName;

                ScreenFilter rule = RuleRegistry.findRule(screenName);

                if (rule != null) {
                    // Without a rule, tracked keeps ScreenEntry's default value.
                    newEntry.tracked = ruleGet && rule.isTracked();
                }

                float elapsedTime = ActivityUtils.getElapsedTime();
                // The first entry starts at 0. For later entries the previous entry's duration is
                // the gap: timeline 3.0 and elapsed 7.5 give 4.5.
                if (sArray != null && sArray.isEmpty()) {
                    elapsedTime = 0;
                }
                newEntry.timeline = elapsedTime;

                if (sArray != null) {
                    try {
                        if (!sArray.isEmpty()) {

                            ScreenEntry prevEntry = sArray.get(sArray.size() - 1);
                            prevEntry.duration = elapsedTime - prevEntry.timeline;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (sArray != null) sArray.add(newEntry);
            }



            Activity currAct = (Activity) ActivityUtils.getActivity();
            int currentOrientation = currAct.getResources().getConfiguration().orientation;

            // A changed orientation, while not locked, is recorded once as a type 10 event on the
            // singleton's gesture listener.
            if (OrientationState.lastOrientation != currentOrientation && !OrientationState.locked) {
                OrientationState.lastOrientation = currentOrientation;
                SessionTracker tracker = getInstance();
                tracker.gestureListener.recordEvent(10, 0, 0);
            }


            // Runs on every call, whether or not a screen entry was added.
            SessionFlusher.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
