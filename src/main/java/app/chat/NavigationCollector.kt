package app.chat

// The screens' event collector (app.flow.NavigationCollector) under the names that the member pages import
typealias NavigationCollector = app.flow.NavigationCollector
typealias OfflineDepositEventHandler = app.flow.NavigationCollector
