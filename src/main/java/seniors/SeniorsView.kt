package seniors

/**
 * The residents list of the People tab under the name SeniorsFragment gives it.
 */
typealias SeniorsView = app.dashboard.people.view.PeopleView
