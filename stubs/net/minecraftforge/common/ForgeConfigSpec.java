// Stand-in for Forge.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.*;
import java.util.function.*;

public class ForgeConfigSpec {
    private Config config = Config.inMemory();

    public void setConfig(Config config) { this.config = config; }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        T defaultValue;
        Predicate<Object> valid;

        /**
         * Missing or invalid values give the default on every read; Forge instead corrects them
         * when the config is set, and throws if no config is loaded.
         */
        public T get() { Object value = spec.config.get(path); return value != null && valid.test(value) ? (T) value : defaultValue; }
    }

    public static class IntValue extends ConfigValue<Integer> {}
    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> current = new ArrayList<>();

        /**
         * The text is dropped here; Forge writes it into the config file above the entry.
         */
        public Builder comment(String comment) { return this; }
        public Builder push(String name) { current.add(name); return this; }
        public Builder pop() { current.remove(current.size() - 1); return this; }
        public ForgeConfigSpec build() { return spec; }
        public BooleanValue define(String name, boolean defaultValue) { return value(new BooleanValue(), List.of(name), defaultValue, o -> o instanceof Boolean); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return value(new IntValue(), List.of(name), defaultValue, o -> o instanceof Integer i && i >= min && i <= max); }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> name, Supplier<List<? extends T>> defaultValue, Predicate<Object> element) {
            return value(new ConfigValue<>(), name, defaultValue.get(), o -> o instanceof List<?> l && l.stream().allMatch(element));
        }

        private <T, V extends ConfigValue<T>> V value(V value, List<String> name, T defaultValue, Predicate<Object> valid) {
            value.spec = spec; value.path = new ArrayList<>(current); value.path.addAll(name); value.defaultValue = defaultValue; value.valid = valid;
            return value;
        }
    }
}
