package app.changelog;

/**
 * The kind of HTML list ChangeLog has open while it converts the changelog lines.
 */
enum ListType {
    NONE,
    ORDERED,
    UNORDERED
}
