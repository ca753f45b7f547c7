// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a config file's layout and checks.
package net.minecraftforge.common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;

/**
 * The values a mod declares, each with a default, a check and a comment. The loader does the file
 * work; this class corrects a read file and then hands its values to the ConfigValues.
 */
public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final List<Section> sections;

    private ForgeConfigSpec(List<ConfigValue<?>> values, List<Section> sections) {
        this.values = List.copyOf(values);
        this.sections = List.copyOf(sections);
    }

    /** Host's part: resets missing, wrong-type and out-of-range values and sets comments; true if anything changed. */
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            if (!value.check.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                changed = true;
            }
            changed |= setComment(config, value.path, value.comment);
        }
        // After the values, so that every section exists to carry its comment.
        for (Section section : sections) {
            changed |= setComment(config, section.path(), section.comment());
        }
        return changed;
    }

    /** Host's part: takes the values of a corrected config, after which get() works. */
    public void acceptConfig(Config config) {
        values.forEach(value -> value.accept(config.get(value.path)));
    }

    private static boolean setComment(CommentedConfig config, List<String> path, String comment) {
        if (comment == null || comment.equals(config.getComment(path))) {
            return false;
        }
        config.setComment(path, comment);
        return true;
    }

    private record Section(List<String> path, String comment) {
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> check;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> check, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.check = check;
            this.reader = reader;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value " + String.join(".", path) + " before config is loaded");
            }
            return value;
        }

        private void accept(Object raw) {
            value = reader.apply(raw);
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        // Any number counts, so a hand-written "0" is not thrown away for lacking ".0".
        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, comment,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    raw -> ((Number) raw).doubleValue());
        }
    }

    public static final class Builder {
        private final Deque<String> context = new ArrayDeque<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<Section> sections = new ArrayList<>();
        private String[] pendingComment;

        public Builder comment(String... lines) {
            pendingComment = lines;
            return this;
        }

        /** Opens a section; a comment given just before belongs to it. */
        public Builder push(String name) {
            context.addAll(Arrays.asList(name.split("\\.")));
            sections.add(new Section(List.copyOf(context), takeComment()));
            return this;
        }

        public Builder pop() {
            if (context.isEmpty()) {
                throw new IllegalArgumentException("pop() without a matching push()");
            }
            context.removeLast();
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue, takeComment()));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            String comment = Objects.requireNonNullElse(takeComment(), "");
            String range = "Range: " + min + " ~ " + max;
            return add(new DoubleValue(pathOf(name), defaultValue, min, max, comment.isEmpty() ? range : comment + "\n" + range));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sections);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> pathOf(String name) {
            List<String> path = new ArrayList<>(context);
            path.addAll(Arrays.asList(name.split("\\.")));
            return List.copyOf(path);
        }

        private String takeComment() {
            String comment = pendingComment == null ? null : String.join("\n", pendingComment);
            pendingComment = null;
            return comment;
        }
    }
}
