package itemtouch

/**
 * An adapter whose items the channel screen's ItemTouchHelper may drag to a new place.
 */
interface ItemTouchAdapter
