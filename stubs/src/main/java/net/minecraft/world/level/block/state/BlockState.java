// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: one state of a block.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(ForgeRegistries.BLOCKS.getKey(block));
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.m_7898_(this, level, pos);
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return block.m_7947_(this, level, pos).isFaceFull(face);
    }

    public boolean m_60795_() {
        return block.properties().isAir();
    }

    public FluidState m_60819_() {
        return block.m_5888_(this);
    }

    public boolean m_247087_() {
        return block.properties().isReplaceable();
    }

    public boolean m_280296_() {
        return hasCollision() && !m_247087_();
    }

    /** The collision shape out of any world, as the heightmaps read it. */
    public boolean hasCollision() {
        return !block.m_5939_(this, null, BlockPos.ZERO, CollisionContext.empty()).isEmpty();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.getStateDefinition().lookup(changed);
    }

    /** The state with a property set from the names a template or the console writes. */
    public BlockState withValue(String propertyName, String valueName) {
        Property<?> property = block.getStateDefinition().getProperty(propertyName);
        if (property == null) {
            throw new IllegalArgumentException(block + " has no property " + propertyName);
        }
        return withNamedValue(property, valueName);
    }

    private <T extends Comparable<T>> BlockState withNamedValue(Property<T> property, String valueName) {
        return m_61124_(property, property.getValue(valueName)
                .orElseThrow(() -> new IllegalArgumentException(property + " cannot be " + valueName)));
    }

    /**
     * In this stub the text starts with the block's registry key and then the bracketed
     * properties, unlike the game, whose state starts with the block's own toString, which wraps
     * the key as Block{...}.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        String id = String.valueOf(ForgeRegistries.BLOCKS.getKey(block));
        if (values.isEmpty()) {
            return id;
        }
        StringJoiner joiner = new StringJoiner(",", "[", "]");
        values.forEach((property, value) -> joiner.add(property.getName() + "=" + ((Property) property).getName(value)));
        return id + joiner;
    }
}
