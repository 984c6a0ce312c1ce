/*
 * Bundles many small single-method services in one object, and the int mode fixed at construction
 * decides which result the shared methods give: construct picks a container type, getFlagValue
 * picks which flag to read, and getSpec picks which descriptor to return. The other methods ignore
 * mode: building a navigation URI, turning a resource id into a name, a WorkSpec migration,
 * comparing local and remote module versions, providing the global Settings, and a task
 * continuation that logs failures. A static instance is created lazily with mode 0 by
 * ensureInstance.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.navigation.NavDestination;

import app.model.DescriptionValue;
import app.model.IdentifierValue;
import app.model.KeyValue;
import app.model.NumberValue;
import app.model.PercentValue;
import app.model.RuleKey;
import app.model.SizeValue;
import app.model.TitleValue;
import app.model.UnitValue;
import app.model.ValueText;
import app.model.ZoneValue;

import async.Continuation;
import async.TaskListenerSource;
import checks.NullChecks;
import com.google.android.gms.internal.measurement.aa;
import com.google.android.gms.internal.measurement.ab;
import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.ca;
import com.google.android.gms.internal.measurement.d8_2;
import com.google.android.gms.internal.measurement.db;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.eb;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.fa;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.ga;
import com.google.android.gms.internal.measurement.gb;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.j8_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.s8_2;
import com.google.android.gms.internal.measurement.t9;
import com.google.android.gms.internal.measurement.ta;
import com.google.android.gms.internal.measurement.u9;
import com.google.android.gms.internal.measurement.va;
import com.google.android.gms.internal.measurement.w9;
import com.google.android.gms.internal.measurement.wa;
import com.google.android.gms.internal.measurement.xa;
import com.google.android.gms.internal.measurement.ya;
import com.google.android.gms.internal.measurement.z9;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import inject.Supplier;
import menu.Callback;
import menu.Request;
import migration.Factory;
import modules.FlagSource;
import modules.ModuleStatus;
import modules.ModuleUtils;
import modules.VersionSource;
import sequences.LazySequence;
import sequences.SequenceUtils;
import settings.Settings;
import sqlite.Database;
import tasks.TaskContinuation;
import tasks.TaskFlags;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ConfigProvider implements Callback, Factory, ObjectConstructor, Supplier, VersionSource, FlagSource, TaskContinuation, Continuation {
   /**
    * Shared instance filled in by ensureInstance with mode 0, so its construct returns a
    * ConcurrentSkipListMap and its getFlagValue and getSpec take their default branches.
    */
   public static ConfigProvider instance;
   public static ConfigProvider fallbackInstance;
   // Selects which result the multi-purpose methods below return.
   public int mode;

    private void initMode(int m) {
        this.mode = m;
    }

    /**
     * Keeps m only for 3, 4, 6 to 10, 12 to 15 and 17 to 29; any other value, such as 0, 2, 5, 11,
     * 16 or anything above 29, becomes mode 1. For example, ConfigProvider(11, x) ends up in mode
     * 1, so getFlagValue takes its default branch and getSpec returns ZoneValue.DESCRIPTOR. The
     * second argument is not used.
     */
    private void initModeFor(int m, int extra) {
        // The switch below always overwrites this value, so the stored mode is the one chosen by
        // the switch, not m itself.
        this.mode = m;
        switch (m) {
            case 3:
                initMode(3);
                break;
            case 4:
                initMode(4);
                break;
            case 6:
                initMode(6);
                break;
            case 7:
                initMode(7);
                break;
            case 8:
                initMode(8);
                break;
            case 9:
                initMode(9);
                break;
            case 10:
                initMode(10);
                break;
            case 12:
                initMode(12);
                break;
            case 13:
                initMode(13);
                break;
            case 14:
                initMode(14);
                break;
            case 15:
                initMode(15);
                break;
            case 17:
                initMode(17);
                break;
            case 18:
                initMode(18);
                break;
            case 19:
                initMode(19);
                break;
            case 20:
                initMode(20);
                break;
            case 21:
                initMode(21);
                break;
            case 22:
                initMode(22);
                break;
            case 23:
                initMode(23);
                break;
            case 24:
                initMode(24);
                break;
            case 25:
                initMode(25);
                break;
            case 26:
                initMode(26);
                break;
            case 27:
                initMode(27);
                break;
            case 28:
                initMode(28);
                break;
            case 29:
                initMode(29);
                break;
            default:
                initMode(1);
                break;
        }
    }

    /**
     * Mode 5 has no case in any switch, so construct returns an ArrayList and getFlagValue and
     * getSpec fall to their defaults.
     */
    public ConfigProvider() {
        this.mode = 5;
    }

    public ConfigProvider(int m) {
        initMode(m);
    }

    public ConfigProvider(int m, int otherMode) {
        initModeFor(m, otherMode);
    }

    /**
     * None of the arguments are stored, so mode keeps the field default of 0 and construct returns
     * a ConcurrentSkipListMap.
     */
    public ConfigProvider(int i, int i2, int i3) {
    }

    /**
     * Synchronized so two first calls racing here still create a single instance; once set, later
     * calls keep the existing object.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new ConfigProvider(0);
        }
    }

    /**
     * A null route gives an empty string rather than a bare prefix; any other route, even an empty
     * one, is appended to the fixed androidx.navigation prefix.
     */
    public static String buildNavigationUri(String route) {
        return route != null ? "android-app://androidx.navigation/".concat(route) : "";
    }

    /**
     * Returns the package:type/entry name for real resource ids and the decimal number otherwise.
     * For example, 42 gives "42", and an id above the threshold that Resources cannot find also
     * gives its number instead of throwing.
     */
    public static String getResourceNameOrId(Context context, int i) {
        NullChecks.checkNotNullParameter(context, "context");
        // Values without a package byte are not resource ids.
        if (i <= 16777215) {
            return String.valueOf(i);
        }
        String resourceName;
        try {
            resourceName = context.getResources().getResourceName(i);
        } catch (Resources.NotFoundException ignored) {
            resourceName = String.valueOf(i);
        }
        NullChecks.checkNotNullExpressionValue(resourceName, "try {\n                co\u2026.toString()\n            }");
        return resourceName;
    }

    /**
     * Builds a lazy sequence seeded with the given destination, with androidx.navigation.b_2.i
     * passed as the step that yields each following element.
     */
    public static LazySequence asFlow(NavDestination it) {
        NullChecks.checkNotNullParameter(it, "<this>");
        return SequenceUtils.generateSequence(it, androidx.navigation.b_2.i);
    }

    /**
     * Each call returns a new empty container chosen by mode. Because initModeFor rewrites 0 and 2
     * to 1, the ConcurrentSkipListMap and LinkedTreeMap branches are reached only through the
     * one-argument constructor, or the three-argument one for mode 0.
     */
    @Override
    public Object construct() {
       switch (this.mode) {
          case 0:
             return new ConcurrentSkipListMap<>();
          case 1:
             return new TreeMap<>();
          case 2:
             return new LinkedTreeMap<>();
          case 3:
             return new LinkedHashSet<>();
          default:
             return new ArrayList<>();
       }
    }

    @Override
    public Object get() {
        Settings settings = Settings.instance;
        if (settings == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return settings;
    }

    @Override
    public void applyMigration(Database database) {
        database.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
    }

    @Override
    public int getVersion(Context context, String moduleName, boolean includeRemote) {
        return ModuleUtils.getRemoteVersion(context, moduleName, includeRemote);
    }

    @Override
    public int getLocalVersion(Context context, String moduleName) {
        return ModuleUtils.getLocalVersion(context, moduleName);
    }

    @Override
    public ModuleStatus checkModule(Context context, String moduleName, VersionSource versionSource) {
        ModuleStatus moduleStatus = new ModuleStatus();
        moduleStatus.localVersion = versionSource.getLocalVersion(context, moduleName);
        if (moduleStatus.localVersion != 0) {
            moduleStatus.remoteVersion = versionSource.getVersion(context, moduleName, false);
        } else {
            moduleStatus.remoteVersion = versionSource.getVersion(context, moduleName, true);
        }

        int localVersion = moduleStatus.localVersion;
        if (localVersion == 0 && moduleStatus.remoteVersion == 0) {
            moduleStatus.result = 0;
        } else if (localVersion >= moduleStatus.remoteVersion) {
            moduleStatus.result = -1;
        } else {
            moduleStatus.result = 1;
        }

        return moduleStatus;
    }

    @Override
    public Object getFlagValue() {
        switch (this.mode) {
            case 6: {
                List flags = TaskFlags.flags;
                ((s8_2) (p8_2) q8_2.b.get()).getClass();
                return ((Boolean) s8_2.a.a()).booleanValue();
            }
            case 7: {
                List flags = TaskFlags.flags;
                ((h8_2) (i8_2) f8_2.b.get()).getClass();
                return ((Boolean) h8_2.b.a()).booleanValue();
            }
            case 8: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                // The (int) cast keeps only the low 32 bits of the stored Long, so a value beyond
                // int range wraps; mode 9 returns a Long from the same holder without narrowing.
                return (int) ((Long) g8_2.M.a()).longValue();
            }
            case 9: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return ((Long) g8_2.W.a()).longValue();
            }
            case 10: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return ((Long) g8_2.b.a()).longValue();
            }
            case 11: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return ((Long) g8_2.H.a()).longValue();
            }
            case 12: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return (int) ((Long) g8_2.T.a()).longValue();
            }
            case 13: {
                List flags = TaskFlags.flags;
                ((ca) (z9) aa.b.get()).getClass();
                // This is the only branch in this holder group that returns a String rather than a
                // number or boolean.
                return (String) ca.e.a();
            }
            case 14: {
                List flags = TaskFlags.flags;
                ((e9_2) (b9_2) c9_2.b.get()).getClass();
                return ((Boolean) e9_2.b.a()).booleanValue();
            }
            case 15: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return ((Long) g8_2.E.a()).longValue();
            }
            case 16: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return (int) ((Long) g8_2.k.a()).longValue();
            }
            case 17: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return (String) g8_2.u.a();
            }
            case 18: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return (String) g8_2.C.a();
            }
            case 19: {
                List flags = TaskFlags.flags;
                ((gb) (db) eb.b.get()).getClass();
                return ((Boolean) gb.a.a()).booleanValue();
            }
            case 20: {
                List flags = TaskFlags.flags;
                ((m8_2) (j8_2) k8_2.b.get()).getClass();
                return (int) ((Long) m8_2.a.a()).longValue();
            }
            case 21: {
                List flags = TaskFlags.flags;
                ((ab) (xa) ya.b.get()).getClass();
                return ((Boolean) ab.b.a()).booleanValue();
            }
            case 22: {
                List flags = TaskFlags.flags;
                ((g8_2) (d8_2) e8_2.b.get()).getClass();
                return (int) ((Long) g8_2.K.a()).longValue();
            }
            case 23: {
                List flags = TaskFlags.flags;
                ((w9) (t9) u9.b.get()).getClass();
                return ((Boolean) w9.a.a()).booleanValue();
            }
            case 24: {
                List flags = TaskFlags.flags;
                ((ia) (fa) ga.b.get()).getClass();
                return ((Boolean) ia.e.a()).booleanValue();
            }
            case 25: {
                List flags = TaskFlags.flags;
                ((ia) (fa) ga.b.get()).getClass();
                return ((Boolean) ia.b.a()).booleanValue();
            }
            // Every mode without its own case lands here, including 0 to 5, 26 to 29 and the mode
            // 1 that initModeFor substitutes for unknown values.
            default: {
                ((va) (wa) ta.b.get()).getClass();
                return ((Boolean) va.a.a()).booleanValue();
            }
        }
    }

    @Override
    public Object then(TaskListenerSource task) {
        if (task.isSuccessful()) {
            return null;
        } else {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
            return null;
        }
    }

    /**
     * Modes 20 to 28 each map to one descriptor. Every other mode, including 29 and the mode 1 set
     * by initModeFor, falls back to ZoneValue.DESCRIPTOR.
     */
    public RuleKey getSpec() {
        switch (this.mode) {
            case 20:
                return TitleValue.DESCRIPTOR;
            case 21:
                return DescriptionValue.DESCRIPTOR;
            case 22:
                return IdentifierValue.DESCRIPTOR;
            case 23:
                return KeyValue.DESCRIPTOR;
            case 24:
                return NumberValue.DESCRIPTOR;
            case 25:
                return PercentValue.DESCRIPTOR;
            case 26:
                return SizeValue.DESCRIPTOR;
            case 27:
                return UnitValue.DESCRIPTOR;
            case 28:
                return ValueText.DESCRIPTOR;
            default:
                return ZoneValue.DESCRIPTOR;
        }
    }

    @Override
    public boolean handle(Request _request) {
        return false;
    }

    @Override
    public void onFinished(Request _request, boolean after) {
    }
}
