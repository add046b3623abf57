package com.att.shm.fragments.rgselfinstall

/**
 * Eight compass points: four cardinal and four diagonal.
 */
enum class Direction {
    NORTH,
    SOUTH,
    EAST,
    WEST,
    NORTHWEST,
    SOUTHWEST,
    NORTHEAST,
    SOUTHEAST;

    /**
     * Gives the constant's lowercase name, e.g. NORTHWEST gives "northwest". The when must cover
     * every constant, so a new constant needs its own branch here.
     */
    val value: String
        get() = when (this) {
            NORTH -> "north"
            SOUTH -> "south"
            EAST -> "east"
            WEST -> "west"
            NORTHWEST -> "northwest"
            SOUTHWEST -> "southwest"
            NORTHEAST -> "northeast"
            SOUTHEAST -> "southeast"
        }
}
