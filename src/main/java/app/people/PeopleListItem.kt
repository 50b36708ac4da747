package app.people

/**
 * An entry of the people lists: a section header (PeopleHeaderItem) or a person (node.PeopleItem).
 */
abstract class PeopleListItem
