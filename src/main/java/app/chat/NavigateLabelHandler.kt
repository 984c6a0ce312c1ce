package app.chat

typealias NavigateLabelHandler = ui.screen.order.NavigationAction2
