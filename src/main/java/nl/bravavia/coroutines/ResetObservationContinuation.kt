package nl.bravavia.coroutines
