// The taskbar page's scripts.

// The page actions drop-down has its handler in the page itself: there is nothing more to add.
function fpAddTaskBarHandlers() {
}

// The console's content pages keep no state to save as they unload.
function fpSkipPersistenceOnUnload() {
}

// Sends the content frame to the page action chosen in the drop-down.
function fpTaskBarDropDownListHandler() {
    var actions = document.getElementById("PageAction");
    parent.detail.location.href = actions.options[actions.selectedIndex].value;
    actions.selectedIndex = 0;
}
